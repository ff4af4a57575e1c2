/*
 * Holds four sport type selections in public fields, next to a flag fixed at 0x01 for every
 * instance.
 */
package com.solmeza.multi.entity;

public class SportModeSelect {
    /**
     * The field is final with an initializer, so every instance carries 1 and toString prints
     * flag=1.
     */
    public final int flag = 0x01;
    public int sport_type1;
    public int sport_type2;
    public int sport_type3;
    public int sport_type4;

    /**
     * Leaves all four sport types at 0.
     */
    public SportModeSelect(){

    }

    public SportModeSelect(int sport_type1, int sport_type2, int sport_type3, int sport_type4) {
        super();
        this.sport_type1 = sport_type1;
        this.sport_type2 = sport_type2;
        this.sport_type3 = sport_type3;
        this.sport_type4 = sport_type4;
    }

    @Override
    public String toString() {
        return "SportModeSelect [flag=" + flag + ", sport_type1=" + sport_type1
                + ", sport_type2=" + sport_type2 + ", sport_type3="
                + sport_type3 + ", sport_type4=" + sport_type4 + "]";
    }

}
