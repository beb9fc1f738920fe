// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder.pooling;

/** A component's RMI interface. */
public interface Poolable extends java.rmi.Remote
{
}
