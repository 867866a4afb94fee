// Stand-in for b.d.a.k of the outside ad-consent manager (see c.java): an option of the consent setup.
package b.d.a;

public enum k { e }
