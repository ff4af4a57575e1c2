/*
 * Stand-in for Banner (com.youth.banner.Transformer): the page-turn effects a Banner can be given.
 * The stand-in turns pages without animation, so the effect is not applied.
 */
package com.youth.banner;

public enum Transformer {
    Accordion
}
