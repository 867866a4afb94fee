// Stand-in for b.d.a.e of the outside ad-consent manager (see c.java): an answer that was given.
package b.d.a;

public class e {
    private final d answer;

    public e(d answer) {
        this.answer = answer;
    }

    public d a() {
        return answer;
    }
}
