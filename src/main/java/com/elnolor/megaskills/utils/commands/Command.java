package com.elnolor.megaskills.utils.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a command method. A dotted name is a command path: "skills.booster.start" answers
 * /skills booster start.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Command {

	String name();

	String[] aliases() default {};

	/**
	 * Empty means anyone may run the command.
	 */
	String permission() default "";
}
