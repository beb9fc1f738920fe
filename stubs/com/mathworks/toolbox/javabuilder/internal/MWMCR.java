// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.*;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

/**
 * A component's runtime: function F runs as <code>static Object[] F(int nargout, Object... rhs)</code> of
 * the class named as the component, capitalised, in the factory's package.
 */
public class MWMCR
{
    private String fClass;

    /** The runtime of component name. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> factory, String name, String id, int[] version)
    {
        // This stub ignores options, id and version and calls a Java class; the real runtime runs
        // the function from its CTF archive.
        MWMCR mcr = new MWMCR();
        mcr.fClass = factory.getPackageName() + "." + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return mcr;
    }

    /** Calls a function; its lhs.size() outputs go into lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature)
        throws MWException
    {
        if (lhs.size() > signature.fOutputs && !signature.fVarargout) {
            throw new MWException("Too many output arguments.");
        }
        getRhsCompat(rhs.toArray(), signature);
        if (fClass == null) {
            throw new MWException("The MCR instance has been disposed.");
        }
        try {
            Object[] out = (Object[]) Class.forName(fClass).getMethod(signature.fName, int.class, Object[].class)
                .invoke(null, lhs.size(), rhs.toArray());
            for (int i = 0; i < lhs.size(); i++) {
                lhs.set(i, out[i]);
            }
        } catch (ReflectiveOperationException e) {
            throw new MWException(e instanceof InvocationTargetException ? e.getCause().getMessage() : e.toString());
        }
    }

    /** Runs a function as a program: no outputs, the arguments as inputs. */
    public void runMain(MWFunctionSignature signature, String[] args)
        throws MWException
    {
        invoke(List.of(), Arrays.asList((Object[]) args), signature);
    }

    /** @return The inputs of a call as a list */
    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
        throws MWException
    {
        if (rhs.length > signature.fInputs && !signature.fVarargin) {
            throw new MWException("Too many input arguments.");
        }
        return Arrays.asList(rhs);
    }

    /** Frees this runtime: calls on it fail from now on. */
    public void dispose()
    {
        fClass = null;
    }
}
