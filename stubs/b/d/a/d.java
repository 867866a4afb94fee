// Stand-in for b.d.a.d of the outside ad-consent manager (see c.java): the answers.
package b.d.a;

public enum d {
    NON_PERSONAL_CONSENT_ONLY, PERSONAL_CONSENT, AUTOMATIC_PERSONAL_CONSENT, UNKNOWN;

    /** True when ads may be personalised. */
    public boolean a() {
        return this == PERSONAL_CONSENT || this == AUTOMATIC_PERSONAL_CONSENT;
    }
}
