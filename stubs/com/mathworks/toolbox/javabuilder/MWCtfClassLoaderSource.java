// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder;

/** A CTF archive among a class's resources. */
public class MWCtfClassLoaderSource
{
    public MWCtfClassLoaderSource(Class<?> where)
    {
        // there is no archive
    }
}
