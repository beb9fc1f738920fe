// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder.internal;

/** Base of a component's class, which calls its runtime. */
public abstract class MWComponentInstance<T> implements com.mathworks.toolbox.javabuilder.Disposable
{
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    public void dispose()
    {
        fMCR.dispose();
    }
}
