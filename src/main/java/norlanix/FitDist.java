package norlanix;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The FitDist class provides a Java interface to the MATLAB
 * functions contained in the norlanix component.
 *
 * @see com.mathworks.toolbox.javabuilder.internal.MWComponentInstance
 */
public class FitDist extends MWComponentInstance<FitDist>
{
    /**
     * Tracks all instances of this class so they can be disposed together.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();


    /**
     * Maintains information used in calling the <code>norlanix</code>
     * MATLAB function.
     */
    private static final MWFunctionSignature sNorlanixSignature =
        new MWFunctionSignature(/* max outputs = */ 2,
                                /* has varargout = */ false,
                                /* function name = */ "norlanix",
                                /* max inputs = */ 8,
                                /* has varargin = */ false);

    /**
     * Internal constructor which largely serves to trot the MCR handle out for
     * use in the constructors we actually care about.
     */
    private FitDist(MWMCR mcr)
        throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(FitDist.class) {
            // Registration uses the FitDist.class lock, the same one dispose and
            // disposeAllInstances take. It runs only after super(mcr) returns, so a failed
            // construction is never tracked.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the FitDist class.
     */
    public FitDist()
        throws MWException
    {
        this(NorlanixMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * @param path Path indicating location to search for CTF
     * archive.
     */
    public FitDist(String path)
        throws MWException
    {
        // The same path serves as both the CTF extraction location and the directory searched for
        // the archive.
        this(NorlanixMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    /**
     * @param options Options to control the MCR instance used by
     * this object.
     */
    public FitDist(MWComponentOptions options)
        throws MWException
    {
        this(NorlanixMCRFactory.newInstance(options));
    }
    

    /** Frees native resources associated with this object */
    @Override
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // Deregistration sits in finally so the instance leaves sInstances even when
            // super.dispose throws.
            synchronized(FitDist.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invokes the <code>norlanix</code> MATLAB function as a program.
     *
     * @param args Runtime arguments
     */
    public static void main(String[] args)
    {
        // Any Throwable, including a failure to create the MCR, is printed rather than rethrown.
        try {
            MWMCR mcr = NorlanixMCRFactory.newInstance();
            mcr.runMain(sNorlanixSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Calls dispose method for each outstanding instance of this class.
     */
    public static void disposeAllInstances() 
    {
        // Each dispose call re-enters this same monitor, which is fine because Java locks are
        // reentrant.
        synchronized(FitDist.class) {
            // dispose() removes each instance from sInstances, so iterate over a copy
            for (Disposable i : new ArrayList<Disposable>(sInstances)) i.dispose();
            sInstances.clear();
        }
    }

    /**
     * Calls the <code>norlanix</code> MATLAB function.
     */
    public void norlanix(java.util.List lhs, java.util.List rhs)
        throws MWException
    {
        // The signature caps a call at 2 outputs and 8 inputs, with no varargin or varargout.
        fMCR.invoke(lhs, rhs, sNorlanixSignature);
    }

    /**
     * Calls the <code>norlanix</code> MATLAB function.
     */
    public void norlanix(Object[] lhs, Object[] rhs)
        throws MWException
    {
        // Arrays.asList wraps the arrays without copying, so outputs written to the lhs list land
        // in the caller's lhs array.
        fMCR.invoke(Arrays.<Object>asList(lhs), 
                    Arrays.<Object>asList(rhs), 
                    sNorlanixSignature);
    }

    /**
     * Calls the <code>norlanix</code> MATLAB function and returns
     * <code>nargout</code> output values.
     */
    public Object[] norlanix(int nargout, Object... rhs)
        throws MWException
    {
        // invoke fills this array in place; for example, nargout 2 returns two slots.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.<Object>asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sNorlanixSignature), 
                    sNorlanixSignature);
        return lhs;
    }
}
