// Stand-in of the ironSource mediation SDK's class IronSource, for building and testing the SDK.
package com.ironsource.mediationsdk;

/**
 * Has no members here, unlike ironSource's IronSource, which offers static calls such as init.
 */
public class IronSource {
}
