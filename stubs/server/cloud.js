// Cloud code of the local stand-in server.
Parse.Cloud.define('increaseclickitokforwa', async request => {
  const obj = await new Parse.Query('Accpet').get(request.params.idofit, { useMasterKey: true });
  obj.increment('clickit');
  await obj.save(null, { useMasterKey: true });
  return obj.get('clickit');
});
