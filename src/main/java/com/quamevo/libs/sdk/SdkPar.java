/*
 * Abstract base with no members, so only subclasses can be created.
 */
package com.quamevo.libs.sdk;

public abstract class SdkPar {
    protected SdkPar() {
    }
}
