/*
 * Provides a static main entry point that takes command-line arguments.
 */
package com.privilio.loveingrechingdoor.activity;

public class Snippet {

    public static void main(String[] args) {
    }

}
