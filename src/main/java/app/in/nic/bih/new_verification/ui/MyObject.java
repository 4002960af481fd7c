/*
 * Wraps a single public name string supplied at construction.
 */
package app.in.nic.bih.new_verification.ui;

public class MyObject {

    public String objectName;

    // constructor
    public MyObject(String objectName) {
        this.objectName = objectName;
    }
}
