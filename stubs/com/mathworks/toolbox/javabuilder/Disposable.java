// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder;

/** An object whose resources are freed by dispose. */
public interface Disposable
{
    void dispose();
}
