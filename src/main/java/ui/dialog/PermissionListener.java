package ui.dialog;

import com.pelrolor.mudriemisli.MainActivity;

import java.util.List;

/**
 * Both callbacks are empty, so any events it receives are dropped.
 */
public class ListenerStub implements b.e.a.b_2 {

    public ListenerStub(MainActivity mainActivity) {}

    @Override
    public void a() {}

    @Override
    public void a(List<String> list) {}
}
