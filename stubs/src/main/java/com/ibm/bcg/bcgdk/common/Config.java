/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers): the workflow configuration, of which the
 * handlers call nothing.
 */
package com.ibm.bcg.bcgdk.common;

/**
 * The configuration of a workflow step.
 */
public class Config
{
}
