/*
 * Holds one string given at construction; there is no setter and no validation.
 */
package io.aida.plato.activities.connects;

public class NameHolder {
    private String value;

    public NameHolder(String s){
        value = s;
    }
    public String getValue() {
        return value;
    }
}
