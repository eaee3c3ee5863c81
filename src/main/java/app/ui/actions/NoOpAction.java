package app.ui.actions;

/**
 * Does nothing. The shared INSTANCE saves creating a new object for each use.
 */
public final class NoOpAction extends wa.h_2 implements va.a_2 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object a() {
        return ma.j_2.a;
    }
}
