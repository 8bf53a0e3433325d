package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
/* Sent by the Endpoint as "response" to EndMetricMonitorRequest.
*/ 
public class EndMetricMonitorResponse  extends BaseResponse
{
      /**
      /* Default constructor
      */  
      public EndMetricMonitorResponse()
      {
          // Same MEDIA category as EndMetricMonitorRequest; carries no fields.
          mCategory = MessageCategory.MEDIA;
      }
}
