package norlanix;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The FitDistRemote interface provides a Java RMI-compliant interface to the
 * MATLAB functions contained in the norlanix component.
 */
public interface FitDistRemote extends Poolable
{
    /**
     * Frees native resources associated with the remote server
     * object
     */
    public void dispose()
        throws RemoteException;

    /**
     * Calls the MATLAB <code>norlanix</code> function and returns
     * <code>nargout</code> output values.
     */
    public Object[] norlanix(int nargout, Object... rhs)
        throws RemoteException;
}
