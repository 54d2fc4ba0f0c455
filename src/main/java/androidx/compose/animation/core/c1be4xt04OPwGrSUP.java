/*
 * Puts several easing curves behind one Easing object. The int passed to the constructor picks
 * which static function transform forwards to, so one class can stand for several curves.
 */
package androidx.compose.animation.core;

public final class c1be4xt04OPwGrSUP implements Easing {
    public final int da21XNSEkg5c;

    public c1be4xt04OPwGrSUP(int i) {
        this.da21XNSEkg5c = i;
    }

    @Override
    public final float transform(float f) {
        // Codes 0 to 5 go to the six EasingFunctionsKt calls. Any other value, negatives included,
        // falls to the EasingKt function, so an unknown code never throws.
        switch (this.da21XNSEkg5c) {
            case 0:
                return EasingFunctionsKt.CfDJVBV23S39f53OPjuNZrddRr(f);
            case 1:
                return EasingFunctionsKt.RuwgKJ8oXuk5ZJJygJBVPtv5(f);
            case 2:
                return EasingFunctionsKt.gcPRtjOM9FZa(f);
            case 3:
                return EasingFunctionsKt.gsR1Q2NGht(f);
            case 4:
                return EasingFunctionsKt.da21XNSEkg5c(f);
            case 5:
                return EasingFunctionsKt.CeVDNTMRLbEqI4RQn(f);
            default:
                return EasingKt.da21XNSEkg5c(f);
        }
    }
}
