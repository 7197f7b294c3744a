// Stand-in for ButterKnife's internal.Utils under its obfuscated name; the work is in butterknife.internal.Utils.
package butterknife.a;

public class b_2 extends butterknife.internal.Utils {
}
