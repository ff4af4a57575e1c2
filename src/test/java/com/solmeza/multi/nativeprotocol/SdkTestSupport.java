package com.solmeza.multi.nativeprotocol;

import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.nativedatabase.DBHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Starts the SDK on a fresh database for each test and records the protocol callbacks. */
final class SdkTestSupport {

    /** Each call to a recording listener: the method name followed by its arguments. */
    static final List<Object[]> calls = new ArrayList<Object[]>();

    /**
     * Singletons are cleared before init so init builds new ones; Protocol is not reset, so its
     * callback list is cleared by hand, or an earlier test's recorder would still record.
     */
    static void initSdk() throws Exception {
        clearSingleton(DBHelper.class);
        clearSingleton(ProtocolUtils.class);
        calls.clear();
        Protocol.getInstance().getProtocalCallBack().clear();
        ProtocolUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // A proxy that records every ProtocalCallBack call and returns null.
        Protocol.getInstance().getProtocalCallBack().add((ProtocalCallBack) Proxy.newProxyInstance(
                ProtocalCallBack.class.getClassLoader(), new Class<?>[]{ProtocalCallBack.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // The method name comes first, so each argument sits one index higher than
                        // in the call.
                        Object[] call = new Object[args.length + 1];
                        call[0] = method.getName();
                        System.arraycopy(args, 0, call, 1, args.length);
                        calls.add(call);
                        return null;
                    }
                }));
    }

    /**
     * Searches newest first. Throws rather than returning null, so a missing callback fails the
     * test.
     */
    static Object[] lastCall(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(method)) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no call of " + method);
    }

    /**
     * Relies on a static field named instance; any other name throws NoSuchFieldException.
     */
    private static void clearSingleton(Class<?> type) throws Exception {
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private SdkTestSupport() {
    }
}
