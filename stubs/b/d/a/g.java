// Stand-in for b.d.a.g of the outside ad-consent manager (see c.java): the kind of consent setup.
package b.d.a;

public enum g { a }
