/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.tormelin.salavatshomarzekr;

class AndroidLocalize {
    AndroidLocalize() {
    }
}
