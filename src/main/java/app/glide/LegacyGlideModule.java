package app.glide;

/** Combines component registration and option application in one interface. */
@Deprecated
public interface LegacyGlideModule extends ComponentRegistrar, OptionsApplier {}
