// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder;

/** An error of the runtime or of a MATLAB function it runs. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
