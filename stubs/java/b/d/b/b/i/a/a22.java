// Stand-in for the ad SDK's ad loader builder: it keeps the native ad listener that the app registers.
package b.d.b.b.i.a;

import android.os.RemoteException;

public class a22 {
    public m3 nativeAdListener;

    public a22(String adUnitId) {
    }

    /** forUnifiedNativeAd. */
    public void a(m3 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    /** withAdListener. */
    public void a(w02 listener) throws RemoteException {
    }

    /** build. */
    public a22 p0() throws RemoteException {
        return this;
    }
}
