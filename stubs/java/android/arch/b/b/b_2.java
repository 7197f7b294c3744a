// Stand-in for Room's EmptyResultSetException (obfuscated name).
package android.arch.b.b;

public class b_2 extends RuntimeException {

    public b_2(String message) {
        super(message);
    }
}
