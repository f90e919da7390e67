/*
 * Builds a new object on every get call, and an int selector fixed at construction picks the
 * branch. Each branch asks its qe4 sources for their values in order and casts them, so a source
 * that yields another type throws ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

public final class en1 implements qe4 {
    public final int a;
    public final qe4 b;
    public final qe4 c;
    public final qe4 d;
    public final qe4 e;
    public final qe4 f;
    public final qe4 g;

    /**
     * The selector is passed last but is stored in a, and the first through sixth sources map in
     * order to b through g.
     */
    public en1(qe4 first, qe4 second, qe4 third, qe4 fourth, qe4 fifth, qe4 sixth, int which) {
        this.a = which;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
        this.f = fifth;
        this.g = sixth;
    }

    @Override
    public final Object get() {
        // Selector 0 builds wm1, and every other value, such as 1 or -1, builds ai3.
        switch (this.a) {
            case 0:
                ag2 firstValue = (ag2) this.b.get();
                ac4 secondValue = (ac4) this.c.get();
                vw0 thirdValue = (vw0) this.d.get();
                in1 fourthValue = (in1) this.e.get();
                p61 fifthValue = (p61) this.f.get();
                return new wm1(firstValue, fourthValue, fifthValue, (v41) this.g.get());

            default:
                sm1 function1 = (sm1) this.b.get();
                km5 function2 = (km5) this.c.get();
                xb ecsdAuthenticationParamsSecurityProvider = (xb) this.d.get();
                in1 coroutinesAndroidDispatcherFactory = (in1) this.e.get();
                xf0 coroutineConfiguration = (xf0) this.f.get();
                v41 context = (v41) this.g.get();
                hm5 taskValue = function2.a();
                return new ai3(new n26(taskValue, 15), ecsdAuthenticationParamsSecurityProvider, function1,
                        coroutinesAndroidDispatcherFactory, coroutineConfiguration, context);
        }
    }
}
