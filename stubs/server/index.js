// Stand-in for the app's server side: a local parse-server (PostgreSQL + PostGIS),
// listening on 127.0.0.1 only. Started by start.sh.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

process.chdir(__dirname); // the files adapter stores under ./files
const env = process.env;
const port = Number(env.PARSE_PORT || 1337);
const mount = '/parse';

const server = new ParseServer({
  databaseURI: env.PARSE_DATABASE_URI || 'postgres://postgres@127.0.0.1:5433/parse',
  appId: env.PARSE_APP_ID || 'businessforwa',
  clientKey: env.PARSE_CLIENT_KEY || 'businessforwa-client',
  masterKey: env.PARSE_MASTER_KEY || 'businessforwa-master',
  serverURL: `http://127.0.0.1:${port}${mount}`,
  cloud: path.join(__dirname, 'cloud.js'),
  allowClientClassCreation: true,
  fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
  filesAdapter: new FSFilesAdapter({ filesSubDirectory: '' }),
});

server.start().then(() => {
  const app = express();
  app.use(mount, server.app);
  app.listen(port, '127.0.0.1', () => console.log(`parse-server on http://127.0.0.1:${port}${mount}`));
}).catch(e => { console.error(e); process.exit(1); });
