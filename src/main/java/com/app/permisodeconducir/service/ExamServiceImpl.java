/*
 * Adds nothing beyond BackendHelper; it only fills the ExamService slot in ServiceLocator.
 */
package com.app.permisodeconducir.service;

import com.app.permisodeconducir.service.util.BackendHelper;

public class ExamServiceImpl extends BackendHelper implements ExamService {

}
