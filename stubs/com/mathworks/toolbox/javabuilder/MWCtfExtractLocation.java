// Stand-in for MATLAB's javabuilder API.
package com.mathworks.toolbox.javabuilder;

/** Where a CTF archive is extracted. */
public class MWCtfExtractLocation
{
    /** The runtime's cache. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    public MWCtfExtractLocation(String where)
    {
        // there is no archive
    }
}
