// Stand-in for b.d.a.r.h of the outside ad-consent manager (see ../c.java): the consent info that is
// handed to the activity while no answer is stored.
package b.d.a.r;

import b.d.a.d;

public class h {
    private final d current;

    public h(d current) {
        this.current = current;
    }

    public d a() {
        return current;
    }
}
