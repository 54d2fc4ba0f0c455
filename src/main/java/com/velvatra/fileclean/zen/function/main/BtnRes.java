/*
 * Holds the four Compose colors for one button style as a value object. Equality, hashing and text
 * form are all derived from those colors alone, so two instances built from the same four colors
 * behave as the same key.
 */
package com.velvatra.fileclean.zen.function.main;

import androidx.compose.ui.graphics.Color;

import com.velvatra.fileclean.zen.R;

public final class BtnRes {
    /**
     * Each color field holds a Compose Color in its packed long form, which is why the Color
     * helpers are used below rather than the primitive operators.
     */
    public final long btnColor;
    public final long unavailableBtnColor;

    public final long bgColor;
    public final long txtColor;

    public BtnRes(long btnColor, long unavailableBtnColor, long bgColor, long txtColor) {
        this.btnColor = btnColor;
        this.unavailableBtnColor = unavailableBtnColor;
        this.bgColor = bgColor;
        this.txtColor = txtColor;
    }

    /**
     * Folds the four colors and the R.raw.light_circle_blue resource id together with a factor of
     * 31 at each step. The resource id is a constant, so the result still depends only on the
     * colors that equals compares, keeping equal objects at equal hashes.
     */
    public final int hashCode() {
        return Color.hashCode_impl(this.txtColor) + androidx.compose.material.c1be4xt04OPwGrSUP.gsR1Q2NGht(this.bgColor, androidx.compose.animation.c1be4xt04OPwGrSUP.gcPRtjOM9FZa(R.raw.light_circle_blue, androidx.compose.material.c1be4xt04OPwGrSUP.gsR1Q2NGht(this.unavailableBtnColor, Color.hashCode_impl(this.btnColor) * 31, 31), 31), 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BtnRes)) {
            return false;
        }
        BtnRes btnRes = (BtnRes) obj;
        // The colors are compared in the same order they are hashed; any false comparison ends the
        // check early.
        if (!Color.equals_impl0(this.btnColor, btnRes.btnColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.unavailableBtnColor, btnRes.unavailableBtnColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.bgColor, btnRes.bgColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.txtColor, btnRes.txtColor)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BtnRes(btnColor=");
        sb.append(Color.toString_impl(this.btnColor));
        sb.append(", unavailableBtnColor=");
        sb.append(Color.toString_impl(this.unavailableBtnColor));
        // The btnCircleRes entry prints a fixed literal rather than a field, so it is the same for
        // every instance and plays no part in equality.
        sb.append(", btnCircleRes=");
        sb.append("2131820552, bgColor=");
        sb.append(Color.toString_impl(this.bgColor));
        sb.append(", txtColor=");
        sb.append(Color.toString_impl(this.txtColor));
        sb.append(')');
        return sb.toString();
    }
}
