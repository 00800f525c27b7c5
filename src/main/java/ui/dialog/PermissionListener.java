package ui.dialog;

import com.pelrolor.mudriemisli.MainActivity;

import java.util.List;

/**
 * Listener of the storage permission request. Both callbacks are empty, so the results are dropped.
 */
public class PermissionListener implements b.e.a.b_2 {

    public PermissionListener(MainActivity mainActivity) {}

    @Override
    public void a() {}

    @Override
    public void a(List<String> list) {}
}
