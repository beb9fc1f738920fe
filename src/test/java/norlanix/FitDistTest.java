/*
 * Checks norlanix through the FitDist wrapper: ranking and fitted parameters, printing by main,
 * the messages raised as MWException, disposal of one and of all instances, and results returned
 * through an RMI stub.
 */
package norlanix;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.rmi.server.UnicastRemoteObject;
import java.util.*;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.junit.Test;

public class FitDistTest
{
    /**
     * All positive with 2.9 above one, so Beta is dropped and the eight continuous candidates
     * leave seven rows.
     */
    private static final double[] sData = {0.3, 1.1, 0.5, 2.9, 0.8, 1.7};

    private static Map<?, ?> row(Object d, int i)
    {
        return (Map<?, ?>) ((List<?>) d).get(i);
    }

    /**
     * fail() throws an AssertionError, which the MWException catch does not swallow, so a call
     * that succeeds fails the test.
     */
    private static void assertFails(String message, FitDist fit, int nargout, Object... rhs)
    {
        try {
            fit.norlanix(nargout, rhs);
            fail();
        } catch (MWException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void fitsAndRanksDistributions() throws MWException
    {
        Object[] out = new FitDist().norlanix(2, sData, "nlogl");
        for (int i = 1; i < 7; i++) {
            assertTrue((Double) row(out[0], i - 1).get("NLogL") < (Double) row(out[0], i).get("NLogL"));
        }
        assertEquals("Normal", row(out[0], 5).get("DistName"));
        // Normal is not optimised, so its mean is the sample mean, 7.3 / 6.
        assertEquals(7.3 / 6, ((NormalDistribution) ((List<?>) out[1]).get(5)).getMean(), 1e-15);
        // This overload writes its outputs into out, replacing the continuous results read below.
        new FitDist(new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null))
            .norlanix(out, new Object[] {new double[] {0, 1, 3, 1}, "DISCRETE"});
        assertEquals("Poisson", row(out[0], 0).get("DistName"));
        // The Poisson rate is the sample mean, (0 + 1 + 3 + 1) / 4 = 1.25.
        assertEquals(List.of(1.25), row(out[0], 0).get("Params"));
    }

    @Test
    public void mainPrintsTheRows()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // No outputs are requested, so each row is printed on its own line; a comma followed by a
        // space counts as one separator.
        FitDist.main(new String[] {"0.3 1.1 0.5, 2.9 0.8 1.7", "AIC"});
        System.setOut(out);
        assertTrue(printed.toString().startsWith("{DistName=Exponential,"));
        assertEquals(7, printed.toString().lines().count());
    }

    @Test
    public void reportsErrors() throws MWException
    {
        // other is never disposed by itself, so its later failure shows that disposeAllInstances
        // reaches it.
        FitDist fit = new FitDist(), other = new FitDist();
        assertFails("Not enough input arguments.", fit, 1);
        assertFails("Sorting must be either NLogL, BIC, AIC, or AICc", fit, 1, sData, "mean");
        assertFails("No distributions were found", fit, 1, " ");
        assertFails("Too many input arguments.", fit, 1, new Object[9]);
        assertFails("Too many output arguments.", fit, 3, sData);
        fit.dispose();
        assertFails("The MCR instance has been disposed.", fit, 1, sData);
        FitDist.disposeAllInstances();
        assertFails("The MCR instance has been disposed.", other, 1, sData);
    }

    @Test
    public void resultsCrossRmi() throws Exception
    {
        FitDist fit = new FitDist();
        // The proxy forwards each interface method to the FitDist method with the same name and
        // parameter types.
        FitDistRemote server = (FitDistRemote) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {FitDistRemote.class},
            (proxy, method, args) -> FitDist.class.getMethod(method.getName(), method.getParameterTypes()).invoke(fit, args));
        // Exporting returns a stub, so the call and its results pass through RMI serialisation
        // before being compared with a direct call.
        Object[] out = ((FitDistRemote) UnicastRemoteObject.exportObject(server, 0)).norlanix(2, sData);
        assertEquals(fit.norlanix(1, sData)[0], out[0]);
        assertEquals(7, ((List<?>) out[1]).size());
    }
}
