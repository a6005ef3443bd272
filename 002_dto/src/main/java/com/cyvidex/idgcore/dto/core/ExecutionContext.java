/*
 * Carries an untyped, mutable list of objects, with Lombok generating a builder, an all-args
 * constructor, accessors and list-based equality.
 */
package com.cyvidex.idgcore.dto.core;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ExecutionContext {
    ArrayList<Object> objects;
}
