package io.aida.plato.activities.connects;

/**
 * Holds one string given at construction; there is no setter and no validation.
 */
public class TitleHolder {
    private String value;

    public TitleHolder(String s){
        value = s;
    }

    public String getValue() {
        return value;
    }
}
