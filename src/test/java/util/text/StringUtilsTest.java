/*
 * Robolectric unit tests that check fixed expected results from several helpers: string and number
 * helpers, a map insert that checks for null, a parcel reader for a binder interface, a caching
 * provider and the defaults of a page adapter. Each test builds its own inputs, calls the code
 * under test and compares the result with literal values. A change in any helper's output
 * therefore shows up as a failed assertion. The Robolectric runner supplies the Android classes
 * the tests create: a RecyclerView, Parcels and a Binder.
 */
package util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.d.b.b.i.a.an1;

import c.b.DoubleCheck;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.pager.PageAdapter;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void concatenationHelpers() {
        assertEquals("page3", StringUtils.concat("page", 3));
        // In this call and the next, the leading int does not appear in the text. 1 with "a","b"
        // gives "ab", and 0 with "a",1,"c",2 gives "a1c2".
        assertEquals("ab", StringUtils.concat(1, "a", "b"));
        assertEquals("a1c2", StringUtils.concat(0, "a", 1, "c", 2));
        assertEquals("abcd", StringUtils.concatBuilder(2, "a", "b", "c", "d").toString());
        StringBuilder builder = new StringBuilder("x");
        // The builder already holds "x", so appending "a" and "b" must give "xab".
        assertEquals("xab", StringUtils.appendTwo(builder, "a", "b"));
        assertEquals(5, StringUtils.lengthPlus(null, 1));
        assertEquals(11, StringUtils.scaleAndOffset(7, 3, 2, 1));
        // Integer.hashCode(4) is 4, so the expected value is 10: the hash of the first argument
        // plus 1+2+3.
        assertEquals(Integer.hashCode(4) + 6, StringUtils.sumWithCode(4, 1, 2, 3));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication(), null);
        // The expected text is the builder's "id:" followed by the list's own toString. The cast
        // to View does not change which toString runs.
        assertEquals("id:" + ((View) list).toString(), StringUtils.appendViewId(list, new StringBuilder("id:")));
    }

    @Test
    public void putNonNullChangesTheMapOnlyWhenNothingIsNull() {
        LinkedHashMap<String, an1> map = new LinkedHashMap<>();
        an1 value = new an1();
        StringUtils.putNonNull("k", "v", value, "d", map, "key", value);
        assertSame(value, map.get("key"));
        try {
            // A null value among the arguments must throw.
            StringUtils.putNonNull("k", "v", null, "d", map, "other", value);
            fail();
        } catch (NullPointerException expected) {
            // The map still holds only "key", so the insert of "other" must not happen once a null
            // is seen.
            assertEquals(1, map.size());
        }
    }

    @Test
    public void readInterfaceGivesNullForNullAndTheLocalInterfaceOtherwise() {
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        // Writing leaves the parcel's position at its end, so it is rewound before reading back.
        empty.setDataPosition(0);
        assertNull(StringUtils.readInterface(empty));

        Binder binder = new Binder();
        // The local object's asBinder returns the same binder.
        b.d.b.b.f.a_2 local = () -> binder;
        // attachInterface makes the binder answer queries for this descriptor with the local
        // object. The reader is then expected to return that object itself, not a proxy.
        binder.attachInterface(local, b.d.b.b.f.a_2.DESCRIPTOR);
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        assertSame(local, StringUtils.readInterface(parcel));
        // The message "m" given here is expected not to become the exception's message.
        assertTrue(StringUtils.newRemoteException("m", new Exception()).getMessage() == null);
    }

    @Test
    public void cachingProviderCallsItsDelegateOnce() {
        AtomicInteger calls = new AtomicInteger();
        Provider<Object> provider = DoubleCheck.provider(() -> "v" + calls.incrementAndGet());
        assertEquals("v1", provider.get());
        // The second get must return the cached "v1" without calling the delegate again.
        assertEquals("v1", provider.get());
        assertEquals(1, calls.get());
        // Wrapping a provider that is already caching must return that same instance.
        assertSame(provider, DoubleCheck.provider(provider));
    }

    @Test
    public void cachingProviderRejectsADifferingRecursiveResult() {
        // The one-slot array lets the lambda refer to the provider that is still being built.
        DoubleCheck<?>[] self = new DoubleCheck<?>[1];
        AtomicInteger calls = new AtomicInteger();
        // Trace: the outer get makes call 1, which calls get again. Call 2 returns "inner", so the
        // outer call would produce "outer inner", which differs from "inner", and the test expects
        // that mismatch to throw.
        self[0] = new DoubleCheck<>(() -> calls.incrementAndGet() == 1 ? "outer " + self[0].get() : "inner");
        try {
            self[0].get();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("inner"));
        }
    }

    @Test
    public void pageAdapterDefaults() {
        // Only the four methods every adapter must supply are given, so the assertions below see
        // the adapter's defaults.
        PageAdapter adapter = new PageAdapter() {
            public int getCount() { return 0; }
            public Object instantiateItem(android.view.ViewGroup container, int position) { return null; }
            public void destroyItem(android.view.ViewGroup container, int position, Object object) { }
            public boolean isViewFromObject(View view, Object object) { return false; }
        };
        assertNull(adapter.saveState());
        assertNull(adapter.getPageTitle(0));
        // The zero tolerance requires a width of exactly 1.
        assertEquals(1f, adapter.getPageWidth(), 0f);
        assertEquals(-1, adapter.getItemPosition());
    }
}
