package norlanix;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The NorlanixMCRFactory class provides a means to create <code>MWMCR</code>
 * instances capable of loading and operating all methods of norlanix.
 *
 * @see com.mathworks.toolbox.javabuilder.internal.MWMCR
 */

public class NorlanixMCRFactory {

    /**
     * Creates a new <code>MWMCR</code> instance capable of loading and
     * operating all methods of norlanix.
     *
     * <p>Use this method when you want to provide custom
     * <code>MWComponentOptions</code> to the underlying MCR. If the options
     * carry no CTF source, a copy using the default CTF source is used.</p>
     *
     * @param options Options which control the operation of the underlying MCR
     *
     * @see #newInstance()
     */
    static public MWMCR newInstance(MWComponentOptions options) throws MWException {
        // Options without a CTF source are copied before the default source is set, so the
        // caller's object is never modified.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance
            (
                options,
                NorlanixMCRFactory.class,
                sComponentName,
                sComponentId,
                new int[]{8,4,0}
            );
    }

    /**
     * Creates a new <code>MWMCR</code> instance capable of loading and
     * operating all methods of norlanix.
     *
     * <p>Use this method when the default
     * <code>MWComponentOptions</code> are sufficient for the underlying MCR.</p>
     *
     * @see #newInstance(MWComponentOptions options)
     */
    static public MWMCR newInstance() throws MWException {
        // The defaults extract to the cache and find the CTF through this class's class loader.
        return newInstance(sDefaultComponentOptions);
    }

    private NorlanixMCRFactory() {
        // Never called.
    }

    ////////////////////////////////////////////////////////////////////////////
    // BEGIN CONSTANTS SECTION                                                //

    private static final String sComponentId = "allfitdist_BEFA14C0AB6167679B9CCDB4F009B96F";

    private static final String sComponentName = "norlanix";

    /**
     * This object is shared by every default call and is never mutated, because it already has a
     * CTF source and so is never taken by the copy branch.
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(NorlanixMCRFactory.class)
        );
    // END CONSTANTS SECTION //////////////////////////////////////////////////

}
