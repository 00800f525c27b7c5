// Stand-in for the ad SDK's ad loader builder: it keeps the listeners the app registers.
package b.d.b.b.i.a;

import android.os.RemoteException;

public class a22 {
    public final String adUnitId;
    public m3 nativeAdListener;
    public w02 adListener;

    public a22(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** forUnifiedNativeAd. */
    public void a(m3 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    /** withAdListener. */
    public void a(w02 listener) throws RemoteException {
        adListener = listener;
    }

    /** build. */
    public a22 p0() throws RemoteException {
        return this;
    }
}
