/*
 * Declares an XML-mapped type that adds no fields or methods to XMLObject.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;

public class AgentQTimeType extends XMLObject
{

}
