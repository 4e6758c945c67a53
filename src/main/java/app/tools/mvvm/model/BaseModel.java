package app.tools.mvvm.model;

/**
 * Base of the models that view models build in createModel.
 */
public abstract class BaseModel {
}
