package com.cyvidex.idgcore.enumerations.core;

/**
 * Mode in which a service is invoked: a regular invocation is committed, a simulation is
 * always rolled back.
 */
public enum ServiceInvocationModeType {

	Regular,
	Simulation;
}
