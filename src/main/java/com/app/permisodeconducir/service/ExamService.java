/*
 * Declares no methods; an empty service type that ServiceLocator hands out.
 */
package com.app.permisodeconducir.service;

public interface ExamService {

}
