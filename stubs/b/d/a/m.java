// Stand-in for b.d.a.m of the outside ad-consent manager (see c.java): the consent dialog's setup.
// The setters that this stand-in's one dialog has no use for are accepted and ignored.
package b.d.a;

public class m {
    String privacyUrl;
    boolean cancelable = true;

    public m(g kind) {
    }

    public void a(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void a(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void a(k option) {
    }

    public void b(boolean flag) {
    }

    public void c(boolean flag) {
    }

    public void d(boolean flag) {
    }

    public void e(boolean flag) {
    }
}
