package app.dispatch;

import java.util.List;

import app.dispatch.b0_2;

public final class PendingRequest implements h1.f_2 {
    public b0_2.d_2 listener;
    public String key;
    public List<Object> args;
}
