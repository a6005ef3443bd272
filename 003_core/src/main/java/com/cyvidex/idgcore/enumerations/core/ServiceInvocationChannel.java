/*
 * Identifies the channel a service call came through by a short code. toString yields that code,
 * and fromString turns a code back into its channel, throwing for unknown input.
 */
package com.cyvidex.idgcore.enumerations.core;

public enum ServiceInvocationChannel {

    BRANCH              ("BRN"),
    BPM                 ("BPM"),
    INTERNET_BANKING 	("IB"),
    MOBILE_BANKING		("MB"),
    ATM 				("ATM");


    //------------------------------------------ Class Members  --------------------------------

    /**
     * The value
     */
    private String value;

    //------------------------------------------ Constructors --------------------------------

    /**
     * Default constructor
     */
    private ServiceInvocationChannel() {
        this.value = "";
    }

    /**
     * Constructor
     */
    private ServiceInvocationChannel(String value) {
        this.value = value;
    }

    //-----------------------------------Overridden Methods -------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
	public String toString(){
        // Returns the short code, such as "MB", which fromString compares against.
        return this.value;
    }

    public static ServiceInvocationChannel fromString(String s) {

        // Each pass calls values(), which returns a new array each call. Matching uses the short
        // code, so "IB" gives INTERNET_BANKING but "INTERNET_BANKING" fails.
        for(int i=0; i<ServiceInvocationChannel.values().length; i++) {
            ServiceInvocationChannel invocationChannel = ServiceInvocationChannel.values()[i];
            if(invocationChannel.toString().equals(s)) {
                return invocationChannel;
            }
        }

        // Null input also ends here, since equals(null) is false. The message quotes the rejected
        // input.
        throw new IllegalArgumentException("Cannot parse into an element of ServiceInvocationChannel : '" + s + "'");
    }

}
