// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function's name and how many outputs and inputs it takes. */
public class MWFunctionSignature
{
    final int fOutputs;
    final boolean fVarargout;
    final String fName;
    final int fInputs;
    final boolean fVarargin;

    public MWFunctionSignature(int outputs, boolean varargout, String name, int inputs, boolean varargin)
    {
        fOutputs = outputs;
        fVarargout = varargout;
        fName = name;
        fInputs = inputs;
        fVarargin = varargin;
    }
}
