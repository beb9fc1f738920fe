// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder;

/** Where a component's CTF archive comes from and goes. */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;
    private Object fCtfSource;

    public MWComponentOptions(MWCtfExtractLocation location, Object source)
    {
        fExtractLocation = location;
        fCtfSource = source;
    }

    public MWComponentOptions(MWComponentOptions options)
    {
        this(options.fExtractLocation, options.fCtfSource);
    }

    public Object getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(Object source)
    {
        fCtfSource = source;
    }
}
