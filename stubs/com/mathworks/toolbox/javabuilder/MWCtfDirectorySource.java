// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder;

/** A CTF archive in a directory. */
public class MWCtfDirectorySource
{
    public MWCtfDirectorySource(String where)
    {
        // there is no archive
    }
}
